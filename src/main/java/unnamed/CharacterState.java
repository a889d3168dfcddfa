package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public class CharacterState {
    public char value;

    public boolean enabled;

    public CharacterState() {
        reset();
    }

    private void reset() {
        value = '\u0001';
        enabled = false;
    }


    public void copyFrom(@Nullable CharacterState charState) {
        if (charState == null) {
            reset();
            return;
        }
        enabled = charState.enabled;
        value = charState.value;
    }

    public void setEnabled(boolean val) {
        enabled = val;
    }

    public void setValue(@IntRange(from = 1L, to = 65535L) int val) {
        if (val < 1 || val > 65535) {
            value = '\u0001';
        } else {
            this.value = (char) val;
        }
    }
}
