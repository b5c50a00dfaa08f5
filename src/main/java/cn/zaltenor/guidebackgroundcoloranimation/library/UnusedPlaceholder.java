/*
 * Declares an empty package-private class with no state or behaviour.
 */
package cn.zaltenor.guidebackgroundcoloranimation.library;

class UnusedPlaceholder {
}
