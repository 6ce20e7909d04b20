package com.selrelin.sweetyheaven;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.selrelin.sweetyheaven.manager.DataManager;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.sprite.EvaluationBar;

/** The rules the shop levels rest on: combining desserts, and money against the target. */
public class RulesTest extends GameTestBase {

	@Test
	public void dessertsCombineByTheFormulas() throws Exception {
		MoaiCityServer.start();
		startGame();
		DataManager data = new DataManager();

		// each part goes to its place in the first formula holding all parts so far
		ArrayList<Integer> stack = new ArrayList<Integer>();
		assertEquals(1, data.dessertCombine(stack, 8)); // {0, 8}: the donut sits on a plate
		assertEquals(0, data.dessertCombine(stack, 0));
		assertEquals(2, data.dessertCombine(stack, 9)); // {0, 8, 9}
		assertEquals(DataManager.COMBINE_FAIL, data.dessertCombine(stack, 9)); // twice
		assertEquals(DataManager.COMBINE_FAIL, data.dessertCombine(stack, 4)); // coffee on a plate

		// a level's orders are the formulas made only of its desserts; the tutorial's is the 7th
		ArrayList<int[]> orders = data.genCombineList(GameSetting.findLevelInfo(1).getDessertInfo());
		assertEquals(8, orders.size());
		assertArrayEquals(new int[] { 0, 8, 9 }, orders.get(6));
	}

	@Test
	public void moneyAgainstTheTargetGivesTheEvaluation() throws Exception {
		MoaiCityServer.start();
		startGame();
		// target 100: below it fails (2), from it cleared (3), from 161 expert (4), from 220 perfect (5)
		int[][] scoreAndEvaluation = { { 0, 2 }, { 99, 2 }, { 100, 3 }, { 160, 3 }, { 161, 4 }, { 219, 4 }, { 220, 5 }, { 5000, 5 } };
		for (int[] c : scoreAndEvaluation) {
			EvaluationBar bar = new EvaluationBar(100, 300, null);
			bar.startAnim(c[0]);
			assertEquals("score " + c[0], c[1], (int) field(bar, "evaluationIndex"));
		}
	}
}
