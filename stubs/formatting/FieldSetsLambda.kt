// Stand-in: the order-card callbacks' type under the name the decompiled list code uses (the view model's StateCallback)
package formatting

typealias FieldSetsLambda = app.courier2.StateCallback
