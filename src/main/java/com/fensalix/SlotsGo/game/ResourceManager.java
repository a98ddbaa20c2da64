package com.fensalix.SlotsGo.game;

import com.fensalix.SlotsGo.bonus.BonusScreen;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.BackgroundLoader;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.layout.SceneLayout;
import com.fensalix.SlotsGo.scene.GameEngine;
import com.fensalix.SlotsGo.scene.Scene;
import com.fensalix.SlotsGo.scenes.Background02Scene;
import com.fensalix.SlotsGo.scenes.Background05Scene;
import com.fensalix.SlotsGo.scenes.Background13Scene;
import com.fensalix.SlotsGo.scenes.GameBackScene01;
import com.fensalix.SlotsGo.scenes.GameBackScene03;
import com.fensalix.SlotsGo.scenes.GameBackScene06;
import com.fensalix.SlotsGo.scenes.GameBackScene07;
import com.fensalix.SlotsGo.scenes.GameBackScene08;
import com.fensalix.SlotsGo.scenes.GameBackScene14;
import com.fensalix.SlotsGo.scenes.Stage04;
import com.fensalix.SlotsGo.scenes.Stage09;
import com.fensalix.SlotsGo.scenes.Stage10;
import com.fensalix.SlotsGo.scenes.Stage11;
import com.fensalix.SlotsGo.scenes.Stage12;
import com.fensalix.SlotsGo.scenes.Stage15;
import com.fensalix.SlotsGo.screens.GameBackLayout;
import com.dalretec.gbd.Globals;
import com.dalretec.gbd.graphics.transition.TransitionType;

/**
 * The machine screen: builds the chosen machine and runs its SlotGame, and the pick-a-prize bonus
 * a line bonus opens.
 */
public class ResourceManager implements Scene
{
	/** Every machine offers all the paylines. */
	static final int LINE_COUNT = BaseScene.PAYLINES.length;

	/** Switches the machines read; none is set yet. */
	public static final class Flags
	{
		int bits;

		public boolean isSet(int flag)
		{
			return (bits & (1 << flag)) != 0;
		}
	}

	public final GameEngine engine;
	public final SceneLayout layout = new GameBackLayout();
	public final Flags flags = new Flags();
	public final SlotGame game;
	final BonusScreen bonus;
	BaseScene scene;
	boolean inBonus;

	public ResourceManager(GameEngine engine)
	{
		this.engine = engine;
		this.game = new SlotGame(this);
		this.bonus = new BonusScreen(this);
	}

	/**
	 * Reads the player's saved state, which the level select shows.
	 */
	public void prepare()
	{
		game.resetHud();
		game.updateStage();
	}

	/**
	 * Opens machine index (its PayTable entry), which the level select then remembers.
	 */
	public void loadLevel(int index)
	{
		DrawUtil.selectedStage = index;
		inBonus = false;
		scene = createScene(index);
		showMachine();
		game.startSession(scene);
	}

	static BaseScene createScene(int index)
	{
		switch (index)
		{
			case 0: return new GameBackScene01(index, LINE_COUNT);
			case 1: return new GameBackScene03(index, LINE_COUNT);
			case 2: return new GameBackScene07(index, LINE_COUNT);
			case 3: return new Background02Scene(index, LINE_COUNT);
			case 4: return new Stage04(index, LINE_COUNT);
			case 5: return new Background05Scene(index, LINE_COUNT);
			case 6: return new GameBackScene06(index, LINE_COUNT);
			case 7: return new GameBackScene08(index, LINE_COUNT);
			case 8: return new Stage09(index, LINE_COUNT);
			case 9: return new Stage10(index, LINE_COUNT);
			case 10: return new Stage11(index, LINE_COUNT);
			case 11: return new Stage12(index, LINE_COUNT);
			case 12: return new Background13Scene(index, LINE_COUNT);
			case 13: return new GameBackScene14(index, LINE_COUNT);
			default: return new Stage15(index, LINE_COUNT);
		}
	}

	/**
	 * Fades in on the machine's background, with the machine frame on the layer above it.
	 */
	void showMachine()
	{
		Globals.renderer.startTransition(TransitionType.FadeInFromBlack, 0, 0.25f);
		BackgroundLoader.showMainLayer();
		BackgroundLoader.loadBackground(scene.backgroundTexture, 0);
		BackgroundLoader.loadBackground(layout.textureName, scene.frameLayer);
	}

	/**
	 * Saves and goes back to the level select.
	 */
	public void openLevelSelect()
	{
		game.refreshAll();
		engine.setScreen(engine.sceneLoader);
		engine.sceneLoader.openLevel(DrawUtil.selectedStage);
	}

	/**
	 * Opens the pick-a-prize bonus with this many picks, its prizes multiplied by multiplier.
	 */
	public void showWin(int picks, int multiplier)
	{
		bonus.start(0, picks, multiplier);
		bonus.enter();
		inBonus = true;
	}

	public void returnFromBonus()
	{
		inBonus = false;
		showMachine();
		game.refreshHud();
	}

	public void update(float deltaTime)
	{
		if (inBonus)
		{
			bonus.update(deltaTime);
			bonus.render();
		}
		else
		{
			game.update(deltaTime);
			game.stopAll();
		}
	}

	public void pause()
	{
		game.refreshAll();
	}

	public void resume()
	{
	}
}
