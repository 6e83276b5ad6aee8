// Stand-in: datatransport's PriorityMapping under the name ServiceRegistrar uses
package priorities

typealias PriorityMapping = com.google.android.datatransport.runtime.util.PriorityMapping
