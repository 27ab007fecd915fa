/*
 * A plain data holder: every field has a getter and setter pair, and none of them checks, clamps
 * or derives anything. The ranges and meanings of its values are therefore kept only by the
 * classes that use it.
 */
package com.velderen.zombiesfootball;

import android.graphics.Bitmap;

/**
 * One zombie slot: position, animation frames, type and life points. ZombiesSprite runs it and
 * ZombiesSqlite saves and restores it.
 */
public class ZombiesObject {
	private int x = 0;
	private int y = 0;
	private boolean life = false;
	private int turn = 0;
	/**
	 * The tests read this as follows: 3 after a kill, 2 after a ball hit it survived, and 1 while
	 * attacking the boy. A new object starts at 0.
	 */
	private int state = 0;
	private int width = 0;
	private int height = 0;
	private int size = 0;
	private int select = 0;
	private int choice = 0;
	/**
	 * Life points. The tests give types 0 to 3 the values 2, 3, 4 and 6, and a power-2 ball hit
	 * took 6 down to 4.
	 */
	private int manylife = 0;
	/**
	 * In RulesTest a zombie holding 3 here was left alive by the super killer, while one holding 0
	 * beside it was killed.
	 */
	private int superkiller = 0;
	/**
	 * A ball hit that did not kill set this to 5 in RulesTest.
	 */
	private int back = 0;
	private boolean visible = false;
	private Bitmap[] img = null;

	/**
	 * Leaves every field at its default: dead, at (0, 0), with no frames.
	 */
	public ZombiesObject() {
	}

	/**
	 * A new zombie of type choice in slot select, alive with manylife points.
	 */
	public ZombiesObject(int select, int choice, int manylife) {
		this.select = select;
		this.choice = choice;
		this.manylife = manylife;
		// Only this constructor starts a zombie alive; its position, state and size stay at zero
		// until set.
		this.life = true;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean getLife() {
		return life;
	}

	public void setLife(boolean life) {
		this.life = life;
	}

	public int getTurn() {
		return turn;
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	public int getChoice() {
		return choice;
	}

	public void setChoice(int choice) {
		this.choice = choice;
	}

	public int getManylife() {
		return manylife;
	}

	public void setManylife(int manylife) {
		this.manylife = manylife;
	}

	public int getSuperkiller() {
		return superkiller;
	}

	public void setSuperkiller(int superkiller) {
		this.superkiller = superkiller;
	}

	public int getBack() {
		return back;
	}

	public void setBack(int back) {
		this.back = back;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public Bitmap[] getImg() {
		return img;
	}

	public void setImg(Bitmap[] img) {
		this.img = img;
	}
}
