/*
 * Matches dessert ids against combination formulas in CombineList and against the desserts a
 * customer tray asks for. genCombineList keeps the formulas whose ids are all available.
 * dessertCombine adds one ingredient at a time to a caller-owned material list and reports its
 * position in the first formula that fits. processDessertMatch and isDessertMatch then test a
 * finished id array against the tray's visible desserts, exactly or as a subset. Both static lists
 * are shared scratch storage for every instance.
 */
package com.selrelin.sweetyheaven.manager;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.entity.CustomerTrayDessert;
import com.selrelin.sweetyheaven.setting.CombineList;
import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;

import java.util.ArrayList;
import java.util.Arrays;

public class DataManager {
	/**
	 * Shared result buffer: each genCombineList call clears and refills this same list, so a
	 * caller must copy it before calling again.
	 */
	private static ArrayList<int[]> tmpList = new ArrayList<int[]>();
	
	/**
	 * Keeps each formula whose every id is among the given desserts. With available ids {1, 2, 3},
	 * formula {1, 3} is kept and {1, 4} is dropped. The kept arrays are the CombineList arrays
	 * themselves, not copies.
	 */
	public ArrayList<int[]> genCombineList(final DessertInfo[] pDessertInfo) {
		tmpList.clear();
		
		int combile_listSize = CombineList.COMBINELIST.length;
		for (int i = 0; i < combile_listSize; i ++) {
			boolean combineInDessert = true; 
			int[] combine = CombineList.COMBINELIST[i];
			int combineSize = combine.length;
			for (int j = 0; j < combineSize; j ++) {
				int dessertId = combine[j];
				if (!isInDessertInfo(dessertId, pDessertInfo)) {
					combineInDessert = false;
					break;
				}
			}
			
			if (combineInDessert) {
				tmpList.add(combine);
			}
		}
		
		return tmpList;
	}
	
	/**
	 * Linear scan by id; returns false for an empty array.
	 */
	public boolean isInDessertInfo(int pDessertId, final DessertInfo[] pDessertInfos) {
		boolean isInDessertInfo = false;
		int dessertSize = pDessertInfos.length;
		for (int i = 0; i < dessertSize; i ++) {
			if (pDessertId == pDessertInfos[i].getId()) {
				isInDessertInfo = true;
				break;
			}
		}
		return isInDessertInfo;
	}
	
	/**
	 * Returns the first visible dessert whose parts equal the ids in the same order, or null if
	 * none does. {1, 2} does not match a dessert of {2, 1}.
	 */
	public CustomerTrayDessert processDessertMatch(CustomerTray pTray, int[] pCombineTrayIds) {
		CustomerTrayDessert dessertResult = null;
		
		CustomerTrayDessert[] desserts = pTray.getDessert();
		final int combineDessertSize = pCombineTrayIds.length;
		
		for (CustomerTrayDessert dessert : desserts) {
			if (!dessert.isDessertVisible()) {
				continue;
			}
			
			final int dessertSize = dessert.getDessertParts().length;
			// Arrays.equals would also reject a length mismatch; this check only adds a log line
			// for it.
			if (combineDessertSize != dessertSize) {
				SelrelinGdx.log.d("log", "甜點長度不符 tray:%1$s", Arrays.toString(dessert.getDessertParts()));
				continue;
			}
			
			if ( Arrays.equals(pCombineTrayIds, dessert.getDessertParts()) ) {
				SelrelinGdx.log.d("log", "組合OK:%1$s", Arrays.toString(dessert.getDessertParts()));
				dessertResult = dessert;
				return dessertResult;
			}
		}
		
		return dessertResult;
	}
	
	/**
	 * Returned by dessertCombine when the added id is a duplicate or no formula fits.
	 */
	public final static int COMBINE_FAIL = -1;
	/**
	 * Scratch list reloaded with one formula at a time inside dessertCombine.
	 */
	private static ArrayList<Integer> combineFormulaList = new ArrayList<Integer>();
	
	/**
	 * Order-insensitive subset test. It returns true as soon as a visible dessert contains every
	 * given id. Extra parts in the dessert are ignored, so {2} matches a dessert of {1, 2, 3}. An
	 * empty id array matches any visible dessert.
	 */
	public boolean isDessertMatch(CustomerTray pTray, int[] pCombineTrayIds) {
		boolean isDessertMatch = false;
		
		CustomerTrayDessert[] desserts = pTray.getDessert();
		final int combineDessertSize = pCombineTrayIds.length;
		for (CustomerTrayDessert dessert : desserts) {
			if ( !dessert.isDessertVisible() ) {
				continue;
			}
			
			final int customerPartCount = dessert.getDessertParts().length;
			boolean isThisCustomerTray = true;
			for (int j = 0; j < combineDessertSize; j ++) {
				int combineDessertId = pCombineTrayIds[j];
				boolean isMatch = false;
				for (int k = 0; k < customerPartCount; k ++) {
					int customerDessertId = dessert.getDessertParts()[k];
					if ( combineDessertId == customerDessertId ) {
						isMatch = true;
						break;
					}
				}
				
				if (!isMatch) {
					isThisCustomerTray = false;
					break;
				}
			}
			
			
			if (isThisCustomerTray) {
				return true;
			}
		}
		
		// Still false here: reaching this line means no visible dessert matched.
		return isDessertMatch;
	}
	
	/**
	 * Mutates pCombineMaterial. A duplicate id returns COMBINE_FAIL without being added. Otherwise
	 * the id is appended even if no formula fits, so the caller must remove it itself to undo.
	 */
	public int dessertCombine(ArrayList<Integer> pCombineMaterial, int pAdded) {
		int combineResult = COMBINE_FAIL;
		
		/**
		 * 如果重複加入, 就不合成
		 */
		if (pCombineMaterial.contains(pAdded)) {
			return combineResult;
		}
			
		pCombineMaterial.add(pAdded);
		SelrelinGdx.log.d("log", "合成盤目前內容:%1$s", pCombineMaterial);
		
		int[][] combineList = CombineList.COMBINELIST;
		int combineList_size = combineList.length;
		// The first formula in list order containing every material wins. If that formula is {3,
		// 5, 7} and the list becomes [5, 7], the result is 2, the index of 7.
		for (int i = 0; i < combineList_size; i ++) {
			
			combineFormulaList.clear();
			
			int[] combineFormula = combineList[i];
			int combineFormulaLen = combineFormula.length;
			boolean isThisFormula = true;
			for (int j = 0; j < combineFormulaLen; j ++) {
				int materialId = combineFormula[j];
				combineFormulaList.add(materialId);
			}
			
			int conmbineMaterialSize = pCombineMaterial.size();
			for (int j = 0; j < conmbineMaterialSize; j ++) {
				int materialId = pCombineMaterial.get(j);
				if ( combineFormulaList.indexOf(materialId) == -1) {
					isThisFormula = false;
					break;
				}
			}
			
			if (isThisFormula) {
				// The position of the newly added id inside the chosen formula, not the formula's
				// index in CombineList.
				combineResult = combineFormulaList.indexOf(pAdded);
				SelrelinGdx.log.d("log", "是這條公式 %1$s,index:%2$s,result:%3$s", combineFormulaList, pAdded, combineResult);
				break;
			}
		}
		SelrelinGdx.log.d("log", "組合盤最後回傳result:%1$s", combineResult);
		
		return combineResult;
	}
}
