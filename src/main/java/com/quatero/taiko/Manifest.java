package com.quatero.taiko;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public final static class permission {
        /**
         * Generated value; change the manifest instead, since edits here are overwritten.
         */
        public static final String C2D_MESSAGE="com.quatero.taiko.permission.C2D_MESSAGE";
    }
}
