// Stand-in of Create's AllGuiTextures.
package com.simibubi.create.foundation.gui;

public enum AllGuiTextures { STATION }
