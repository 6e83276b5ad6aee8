// The app's own logic: route-card button action under its R8 name (tag 1 builds the route, tag 2 optimizes it: the callback gets optimize = tag == 2)
package T0

class d0_2(val tag: Int, val callback: (Any?) -> Any) : () -> Unit {
    override fun invoke() {
        callback(tag == 2)
    }
}
