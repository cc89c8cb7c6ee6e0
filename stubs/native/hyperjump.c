/* Stand-in for the native renderer libhyperjump: an empty library, so that
 * System.loadLibrary("hyperjump") succeeds. The renderer's Java side is stubs/java/com/brarotra/ndk. */
