/*
 * Declares the game's data provider by extending MoaiCityDataProvider without adding members.
 */
package com.selrelin.sweetyheaven;

import com.selrelin.moaicitysdk.MoaiCityDataProvider;

public class SweetyHeavenProvider extends MoaiCityDataProvider {

}
