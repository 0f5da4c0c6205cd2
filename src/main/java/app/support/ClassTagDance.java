/*
 * Class tag "Dance", held in DANCE, which passes the class_tag_dance string and the fitness
 * drawable to EventMapper along with the name.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class ClassTagDance extends EventMapper {
  public static final ClassTagDance DANCE = new ClassTagDance("Dance", R.string.class_tag_dance, R.drawable.class_tag_fitness);

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Only the class is checked, so the name and both resource ids play no part in equality or
    // hashing.
    if (!(o instanceof ClassTagDance)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return -1491921095;
  }

  @Override
  public final String toString() {
    return "Dance";
  }
  public ClassTagDance(String str, int i1, int i2) {
    super(str, i1, i2);
  }
}
