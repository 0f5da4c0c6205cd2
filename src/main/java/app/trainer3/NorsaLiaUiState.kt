package app.trainer3

/** A club row of the classes filter: its layout and the holder made for its view (NorsaLiaMapper kind 1). */
typealias NorsaLiaUiState = Pair<*, *>
