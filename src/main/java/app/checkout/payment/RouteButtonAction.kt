// Route-card button action (tag 1 builds the route, tag 2 optimizes it: the callback gets optimize = tag == 2)
package app.checkout.payment

class RouteButtonAction(val tag: Int, val callback: (Any?) -> Any) : () -> Unit {
    override fun invoke() {
        // Any tag other than 2, not only 1, passes false.
        callback(tag == 2)
    }
}
