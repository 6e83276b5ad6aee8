// Stand-in: the type of CameraScreens.instance, an R8-merged library's singleton slot that nothing reads (real type unknown)
package app.camera

class CameraSession
