/*
 * Enumerates fourteen log categories, each overriding the abstract value property with the integer
 * that LogFile.writeLog hands to the record's type field.
 */
package com.lanlatra.basic.log

enum class LogType {
    L1 {
        override val value: Int
            get() = 1
    },

    L2 {
        override val value: Int
            get() = 2
    },

    L3 {
        override val value: Int
            get() = 3
    },

    L4 {
        override val value: Int
            get() = 4
    },

    L5 {
        override val value: Int
            get() = 5
    },

    L6 {
        override val value: Int
            get() = 6
    },

    L7 {
        override val value: Int
            get() = 7
    },

    L8 {
        override val value: Int
            get() = 9
    },

    L9 {
        override val value: Int
            get() = 9
    },

    L10 {
        override val value: Int
            get() = 10
    },
    L11 {
        override val value: Int
            get() = 11
    },
    L12 {
        override val value: Int
            get() = 12
    },
    L13 {
        override val value: Int
            get() = 13
    },
    L14 {
        override val value: Int
            get() = 14
    };

    /**
     * Each constant supplies its own number, so the value does not follow the ordinal, and
     * reordering the constants does not change it.
     */
    abstract val value: Int


}
