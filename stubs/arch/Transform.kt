// Stand-in: androidx.arch's Function under the name ServiceRegistrar uses
package arch

typealias Transform = androidx.arch.core.util.Function<Any?, Any?>
