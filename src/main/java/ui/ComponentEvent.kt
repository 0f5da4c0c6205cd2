package ui

/** An event that a view component sends out of its eventS. */
interface ComponentEvent<T>
