/*
 * Checks that starting the launcher activity leaves it as the game's app context.
 */
package org.cocos2dx.lua;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class StartTest extends GameTestBase {

    @Test
    public void launcherActivitySetsTheGameContext() {
        assertSame(activity, GameConfig.appContext);
    }
}
