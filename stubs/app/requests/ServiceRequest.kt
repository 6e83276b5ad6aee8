// Stand-in: a play-services request parcel under an invented name
package app.requests

typealias ServiceRequest = android.os.Parcelable
