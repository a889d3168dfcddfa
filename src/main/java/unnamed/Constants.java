/*
 * Holds shared constants for the package: three nested groups of strings, one group of integer
 * codes, and a set of top-level strings. Every string constant is produced by StringDecoder.decode
 * when the interface is initialised, so its text exists only at runtime. Interface fields are
 * implicitly public static final, so each string is decoded once and then shared by every reader.
 */
package unnamed;

public interface Constants {
    // 分组一
    interface GroupOne {
        /**
         * Members of this group are reached by qualified name, such as
         * Constants.GroupOne.VALUE_01; a class that implements Constants can write
         * GroupOne.VALUE_01 because the nested interface is inherited.
         */
        String VALUE_01 = StringDecoder.decode("");
        String VALUE_02 = StringDecoder.decode("");
        String VALUE_03 = StringDecoder.decode("");
        String VALUE_04 = StringDecoder.decode("");
        String VALUE_05 = StringDecoder.decode("");
        String VALUE_06 = StringDecoder.decode("");
        String VALUE_07 = StringDecoder.decode("");
        String VALUE_08 = StringDecoder.decode("");
        String VALUE_09 = StringDecoder.decode("");
        String VALUE_10 = StringDecoder.decode("");
        String VALUE_11 = StringDecoder.decode("");
        String VALUE_12 = StringDecoder.decode("");
        String VALUE_13 = StringDecoder.decode("");
        String VALUE_14 = StringDecoder.decode("");
    }

    // 分组二
    interface GroupTwo {
        /**
         * Same-named fields such as VALUE_01 exist in several groups and at the top level; they
         * are distinct constants, so the group prefix decides which value is read.
         */
        String VALUE_01 = StringDecoder.decode("");
        String VALUE_02 = StringDecoder.decode("");
        String VALUE_03 = StringDecoder.decode("");
        String VALUE_04 = StringDecoder.decode("");
        String VALUE_05 = StringDecoder.decode("");
        String VALUE_06 = StringDecoder.decode("");
        String VALUE_07 = StringDecoder.decode("");
        String VALUE_08 = StringDecoder.decode("");
        String VALUE_09 = StringDecoder.decode("");
        String VALUE_10 = StringDecoder.decode("");
        String VALUE_11 = StringDecoder.decode("");
        String VALUE_12 = StringDecoder.decode("");
        String VALUE_13 = StringDecoder.decode("");
        String VALUE_14 = StringDecoder.decode("");
        String VALUE_15 = StringDecoder.decode("");
        String VALUE_16 = StringDecoder.decode("");
    }

    // 分组三
    interface GroupThree {
        String VALUE_01 = StringDecoder.decode("");
        String VALUE_02 = StringDecoder.decode("");
        String VALUE_03 = StringDecoder.decode("");
        String VALUE_04 = StringDecoder.decode("");
    }

    // Int 代码
    interface IntCodes {
        /**
         * These are compile-time constants, so javac inlines their values into callers; changing
         * one requires recompiling its users, unlike the decoded strings, which are read at
         * runtime.
         */
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
    }

    /**
     * Top-level strings are inherited directly by any class that implements Constants and are
     * decoded when the interface is first initialised.
     */
    String VALUE_01 = StringDecoder.decode("");
    String VALUE_02 = StringDecoder.decode("");
    String VALUE_03 = StringDecoder.decode("");
    String VALUE_04 = StringDecoder.decode("");

    String VALUE_05 = StringDecoder.decode("");
    String VALUE_06 = StringDecoder.decode("");
    String VALUE_07 = StringDecoder.decode("");
    String VALUE_08 = StringDecoder.decode("");
    String VALUE_09 = StringDecoder.decode("");
    String VALUE_10 = StringDecoder.decode("");
    String VALUE_11 = StringDecoder.decode("");
    String VALUE_12 = StringDecoder.decode("");
    String VALUE_13 = StringDecoder.decode("");
    String VALUE_14 = StringDecoder.decode("");
    String VALUE_15 = StringDecoder.decode("");
    String VALUE_16 = StringDecoder.decode("");
    String VALUE_17 = StringDecoder.decode("");
    String VALUE_18 = StringDecoder.decode("");
    String VALUE_19 = StringDecoder.decode("");
    String VALUE_20 = StringDecoder.decode("");
}
