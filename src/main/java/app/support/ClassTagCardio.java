/*
 * Class tag "Cardio", shared through CARDIO, which passes its name, the class_tag_cardio string
 * and the default tag drawable to EventMapper.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class ClassTagCardio extends EventMapper {
  public static final ClassTagCardio CARDIO = new ClassTagCardio("Cardio", R.string.class_tag_cardio, R.drawable.class_tag_default);

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof ClassTagCardio)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 966577520;
  }

  @Override
  public final String toString() {
    // Returns the fixed name, not the str argument, so an instance built another way still prints
    // "Cardio".
    return "Cardio";
  }
  public ClassTagCardio(String str, int i1, int i2) {
    super(str, i1, i2);
  }
}
