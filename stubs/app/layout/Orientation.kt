// Stand-in: Compose foundation-layout's LayoutOrientation (internal) under an invented name
package app.layout

enum class Orientation { Horizontal, Vertical }
