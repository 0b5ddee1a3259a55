// Stand-in for playerAnimator's TransformType (stubs/): what a keyframed channel moves.
package dev.kosmx.playerAnim.api;

public enum TransformType {
    POSITION, ROTATION
}
