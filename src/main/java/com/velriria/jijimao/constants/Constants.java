package com.velriria.jijimao.constants;

/**
 * App-wide constants.
 */
public class Constants {
    /** Deposit kinds (PayYajinActivity's doType): to do tasks, to publish tasks. */
    public static final int DOTASK = 1;
    public static final int PUBLISHTASK = 2;
    /** Columns of a welfare post's picture grid. */
    public static final int CIRCLE_IMAGE_SIZE = 3;
}
