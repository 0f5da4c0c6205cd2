package app.reducers

/** Folds a stream's value into the pair that it carries (the scan screen's scan toggle). */
typealias PairCombiner = (Pair<*, *>, Any) -> Any
