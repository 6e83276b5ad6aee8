// Stand-in: datatransport's ClientMetrics under the name ServiceRegistrar uses
package metrics

typealias MetricsReport = com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
