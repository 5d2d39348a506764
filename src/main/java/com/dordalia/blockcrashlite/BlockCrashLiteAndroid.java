/*
 * Declares a subclass that adds nothing, so it behaves exactly like BlockCrashAndroid.
 */
package com.dordalia.blockcrashlite;

import com.dordalia.blockcrash.BlockCrashAndroid;

public class BlockCrashLiteAndroid extends BlockCrashAndroid {
}
