/*
 * Class tag "CrossTraining", exposed as CROSS_TRAINING, whose class_tag_cross_training string and
 * kettle drawable go to EventMapper after the name, in that order.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class ClassTagCrossTraining extends EventMapper {
  public static final ClassTagCrossTraining CROSS_TRAINING = new ClassTagCrossTraining("CrossTraining", R.string.class_tag_cross_training, R.drawable.class_tag_kettle);

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Equality ignores the constructor arguments: every ClassTagCrossTraining equals every other,
    // and hashCode returns one constant to stay consistent with that.
    if (!(o instanceof ClassTagCrossTraining)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -424278336;
  }

  @Override
  public final String toString() {
    return "CrossTraining";
  }
  public ClassTagCrossTraining(String str, int i1, int i2) {
    super(str, i1, i2);
  }
}
