/*
 * Class tag "Aqua", which pairs its name with the class_tag_aqua string and the swimming drawable,
 * all handed to EventMapper.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class ClassTagAqua extends EventMapper {
  public static final ClassTagAqua AQUA = new ClassTagAqua("Aqua", R.string.class_tag_aqua, R.drawable.class_tag_swimming);

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Instances compare equal by class alone, and the constant hashCode agrees, whatever name or
    // resource ids they were given.
    if (!(o instanceof ClassTagAqua)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -1987862922;
  }

  @Override
  public final String toString() {
    return "Aqua";
  }
  public ClassTagAqua(String str, int i1, int i2) {
    super(str, i1, i2);
  }
}
