package com.lib.photo.creation;

/** Type of the mirror screen's SaveLocal field, which nothing uses; saving is done by the tasks. */
public class Cut_Out_Class_Save_In_Local {
}
