// Stand-in: Firebase's component container under the name ServiceRegistrar uses
package container

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
