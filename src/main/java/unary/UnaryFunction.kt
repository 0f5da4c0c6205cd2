package unary

/** A function of one value, such as the row mappers of the club details' contacts (ContactFieldMapper). */
typealias UnaryFunction = (Any?) -> Any?
