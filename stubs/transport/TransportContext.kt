// Stand-in: datatransport's TransportContext under the name ServiceRegistrar uses
package transport

typealias TransportContext = com.google.android.datatransport.runtime.TransportContext
