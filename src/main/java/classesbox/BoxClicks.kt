package classesbox

// The class box's taps (QuanoVioBoxView sends them on its eventS; the class details screen reads them).

/** A tap on the box itself. */
object BoxClick

/** A tap on the box's sign-up button. */
object BoxActionClick

/** A tap on the box's cancel-booking button. */
object BoxCancelClick
