/*
 * Holds a dot-separated qualified name string and works out its parts when they are first asked
 * for. The short name and parent are cut from the string on first use, or supplied up front by
 * topLevel and child. The empty string is the root, which has no short name or parent. An FqName
 * form is built once and cached. Equality and hashing use only the string.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;

public final class QualifiedName {
  private static final Name ROOT = Name.special("<root>");
  private static final Pattern dotPattern = Pattern.compile("\\.");
  /**
   * Turns each dot-split segment into a Name for pathSegments.
   */
  private static final Function1<String, Name> segmentMapper = new Function1<String, Name>() {
    @Override
    public Name invoke(String segment) {
      return Name.identifier(segment);
    }
  };
  @NotNull
  private final String fqName; // segment sequences are separated by dots, e.g. "one.two.three"
  /**
   * These transient fields are caches, filled lazily or by the constructors. equals and hashCode
   * ignore them.
   */
  private transient FqName safeName;
  private transient
  QualifiedName parent;
  private transient Name shortName;

  public QualifiedName(@NotNull String fqName, @NotNull FqName safe) {
    this.fqName = fqName;
    this.safeName = safe;
  }
  public QualifiedName(@NotNull String fqName) {
    this.fqName = fqName;
  }

  private QualifiedName(@NotNull String fqName, QualifiedName parent, Name shortName) {
    this.fqName = fqName;
    this.parent = parent;
    this.shortName = shortName;
  }

  /**
   * Splits at the last dot. For example, "one.two.three" gives short name "three" and parent
   * "one.two", and "one" gives short name "one" and the root as parent.
   */
  private void computeNames() {
    int dot = fqName.lastIndexOf('.');
    if (dot >= 0) {
      shortName = Name.identifier(fqName.substring(dot + 1));
      parent = new QualifiedName(fqName.substring(0, dot));
    }
    else {
      shortName = Name.identifier(fqName);
      parent = new QualifiedName("");
    }
  }

  @NotNull
  public static QualifiedName topLevel(@NotNull Name shortName) {
    // The name string equals the short name, and the parent is the root, so neither has to be
    // computed later.
    return new QualifiedName(shortName.asString(), new QualifiedName(""), shortName);
  }

  @NotNull
  public Name getShortName() {
    Name shortName = this.shortName;
    if (shortName != null) {
      return shortName;
    }

    // The root has no segment to return. shortNameOrSpecial returns the "<root>" name instead.
    if (isRoot()) throw new IllegalStateException("root");

    computeNames();
    Name name = this.shortName;
    return name;
  }

  @NotNull
  public String asString() {
    String string = fqName;
    return string;
  }

  @NotNull
  public QualifiedName child(@NotNull Name shortName) {
    // A child of the root gets no leading dot, so child("a") on root gives "a", not ".a".
    String qualifiedName = isRoot() ? shortName.asString() : fqName + "." + shortName.asString();
    return new QualifiedName(qualifiedName, this, shortName);
  }

  public boolean isSafe() {
    // True when an FqName is already cached, or when the string contains no '<'.
    return safeName != null || asString().indexOf('<') < 0;
  }

  public boolean isRoot() {
    return fqName.isEmpty();
  }

  @NotNull
  public QualifiedName getParent() {
    QualifiedName parent = this.parent;
    if (parent != null) {
      return parent;
    }

    if (isRoot()) throw new IllegalStateException("root");

    computeNames();
    QualifiedName name = this.parent;
    return name;
  }

  @NotNull
  public List<Name> pathSegments() {
    List<Name> result;
    if (isRoot()) {
      result = Collections.emptyList();
    }
    else {
      result = ArraysKt.map(dotPattern.split(fqName), segmentMapper);
    }

    return result;
  }

  @NotNull
  public Name shortNameOrSpecial() {
    if (isRoot()) {
      Name ROOT = QualifiedName.ROOT;
      return ROOT;
    }
    Name result = getShortName();
    return result;
  }

  public boolean startsWith(@NotNull Name segment) {
    if (isRoot()) {
      return false;
    }

    int firstDot = fqName.indexOf('.');
    // Compares the name's first characters with the first segment of this name, using that
    // segment's length. For example, "one.two" with "one" compares 3 characters.
    return fqName.regionMatches(0, segment.asString(), 0, firstDot == -1 ? fqName.length() : firstDot);
  }

  @NotNull
  public FqName toSafe() {
    FqName safeName = this.safeName;
    if (safeName != null) {
      return safeName;
    }

    FqName name = new FqName(fqName);
    this.safeName = name;
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof QualifiedName)) return false;

    QualifiedName fqName1 = (QualifiedName)o;

    if (!fqName.equals(fqName1.fqName)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return fqName.hashCode();
  }

  @Override
  @NotNull
  public String toString() {
    // The root prints as "<root>" and not as an empty string.
    String result = isRoot() ? ROOT.asString() : fqName;
    return result;
  }
}
