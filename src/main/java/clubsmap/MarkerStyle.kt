package clubsmap

/** How a club's marker is drawn: its icon, the icon's anchor (fractions of its size) and its z-index. */
class MarkerStyle(val icon: Int, val anchor: Pair<Float, Float>, val zIndex: Float)
