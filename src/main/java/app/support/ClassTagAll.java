/*
 * Class tag "All", built as an EventMapper from its name, the class_tag_all string resource and
 * the default tag drawable.
 */
package app.support;

import com.perfectgym.perfectgymgo2.oktopus.R;

public final class ClassTagAll extends EventMapper {
  public static final ClassTagAll ALL = new ClassTagAll("All", R.string.class_tag_all, R.drawable.class_tag_default);

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Equality checks only the class, so the name and resource ids passed to the constructor never
    // affect it or the constant hashCode.
    if (!(o instanceof ClassTagAll)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 490064551;
  }

  @Override
  public final String toString() {
    return "All";
  }
  public ClassTagAll(String str, int i1, int i2) {
    super(str, i1, i2);
  }
}
