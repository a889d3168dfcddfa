/*
 * Wraps one mutable string with Lombok accessors and hand-written equality, hashing and text form.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StringHolder {
    private String value;

    /**
     * Lets a subclass refuse equality; equals asks the other object, so both sides must accept
     * each other.
     */
    public boolean canEqual(Object other) {
        return other instanceof StringHolder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringHolder)) {
            return false;
        }
        StringHolder other = (StringHolder) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisValue = getValue();
        String otherValue = other.getValue();
        if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String thisValue = getValue();
        // A null value hashes to 59 + 43 = 102; otherwise the result is 59 plus the string's hash,
        // so equal values give equal hashes.
        return 59 + (thisValue == null ? 43 : thisValue.hashCode());
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + getValue() + StringDecoder.decode("");
    }
}
