// Stand-in: a library callback interface with no members called here (invented name; real type unknown)
package app.core

interface ObjectCallback
