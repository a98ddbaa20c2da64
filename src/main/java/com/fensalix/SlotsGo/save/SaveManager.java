/*
 * Saves settings and timer state to two record files through SaveStorage. Slot_Base.rec holds a
 * version int of 1 and then 20 ints, of which slots 0-7 hold the sound flag, effects flag, music
 * flag, four reel flags and selected stage. Slot_Special.rec holds a version int and two timer
 * values from game.sceneLoader. Each load writes the current values instead when its file is
 * missing or a read fails. loadBase must run before saveBase writes anything.
 */
package com.fensalix.SlotsGo.save;

import android.content.Context;

import com.fensalix.SlotsGo.engine.table.PayTable;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.scene.GameEngine;
import com.fensalix.SlotsGo.scene.SaveStorage;
import com.dalretec.gbd.Globals;

import java.io.DataInputStream;
import java.io.IOException;

public class SaveManager
{
  final GameEngine game;
  SaveStorage storage = null;

  /**
   * Set by loadBase. Until then saveBase returns early, so defaults cannot overwrite a stored
   * record before it has been read.
   */
  boolean loaded;

  int[] values = null;

  public SaveManager(GameEngine game)
  {
    this.game = game;

    loaded = false;

    ensureStorage();
  }

  void ensureStorage()
  {
    if (storage == null) {
      storage = new SaveStorage();
    }
    if (values == null)
      values = new int[20];
  }

  public boolean readValues(DataInputStream dis)
    throws IOException
  {
    for (int i = 0; i < 20; i++) {
      values[i] = storage.input.readInt();
    }

    Globals.sound.setEnabled(values[0] != 0);
    Globals.sound.setEffectsEnabled(values[1] != 0);
    DrawUtil.musicOn = values[2] == 1;

    DrawUtil.reelStopped[0] = values[3] == 1;
    DrawUtil.reelStopped[1] = values[4] == 1;
    DrawUtil.reelStopped[2] = values[5] == 1;
    DrawUtil.reelStopped[3] = values[6] == 1;

    // Keeps the stored stage inside 0..PayTable.ENTRY_COUNT-1; for example, a stored -3 becomes 0.
    DrawUtil.selectedStage = values[7];
    if (DrawUtil.selectedStage < 0)
      DrawUtil.selectedStage = 0;
    if (DrawUtil.selectedStage >= PayTable.ENTRY_COUNT) {
      DrawUtil.selectedStage = (PayTable.ENTRY_COUNT - 1);
    }

    return true;
  }

  public final void reset()
  {
  }

  public void saveBase()
  {
    if (!loaded) {
      return;
    }

    ensureStorage();
    storage.reset();
    values[0] = (Globals.sound.isEnabled() ? 1 : 0);
    values[1] = (Globals.sound.isEffectsEnabled() ? 1 : 0);
    values[2] = (DrawUtil.musicOn ? 1 : 0);

    values[3] = (DrawUtil.reelStopped[0] ? 1 : 0);
    values[4] = (DrawUtil.reelStopped[1] ? 1 : 0);
    values[5] = (DrawUtil.reelStopped[2] ? 1 : 0);
    values[6] = (DrawUtil.reelStopped[3] ? 1 : 0);

    values[7] = DrawUtil.selectedStage;

    if (storage.openOutput((Context) Globals.app, "Slot_Base.rec")) {
      try {
        storage.output.writeInt(1);

        for (int i = 0; i < 20; i++) {
          storage.output.writeInt(values[i]);
        }
      }
      catch (Exception e) {
      }
      storage.closeOutput();
    }
  }

  public void loadBase()
  {
    // Set before the fallback saveBase calls below, which would otherwise return without writing.
    loaded = true;

    ensureStorage();
    storage.reset();

    if (storage.openInput((Context) Globals.app, "Slot_Base.rec"))
      try {
        // record version, not checked
        storage.input.readInt();

        readValues(storage.input);

        storage.closeInput();
      } catch (Exception e) {
        storage.closeInput();
        reset();
        saveBase();
      }
    else {
      reset();
      saveBase();
    }
  }

  public void saveSpecial()
  {
    storage.reset();

    if (storage.openOutput((Context) Globals.app, "Slot_Special.rec")) {
      try {
        storage.output.writeInt(1);
        // loadSpecial reads the values back in the order they are written here.
        storage.output.writeInt(game.sceneLoader.getRemainingSeconds());
        storage.output.writeInt(game.sceneLoader.getClockSeconds());
      }
      catch (Exception e) {
      }
      storage.closeOutput();
    }
  }

  public void loadSpecial()
  {
    storage.reset();

    if (storage.openInput((Context) Globals.app, "Slot_Special.rec")) {
      try {
        // record version, not checked
        storage.input.readInt();
        int remainingSeconds = storage.input.readInt();
        int clockSeconds = storage.input.readInt();
        game.sceneLoader.restoreTimer(remainingSeconds, clockSeconds);
        storage.closeInput();
      }
      catch (Exception e) {
        storage.closeInput();
        saveSpecial();
      }
    }
    else
      saveSpecial();
  }
}
