// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Wraps a menu item: the decorator takes the item's size and holds it as its child, so placing,
 * scaling and touching the decorator place, scale and touch the item. The selected and
 * unselected scales apply only to MenuScene's own item selection, which the code does not use.
 */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
	private final IMenuItem mMenuItem;

	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		mMenuItem = pMenuItem;
		attachChild(pMenuItem);
	}

	public int getID() { return mMenuItem.getID(); }
}
