// Stand-in: the courier order under the readable name the proof screen uses
package orders

typealias Order = app.courier.CourierOrder
