/*
 * Names the six scenario kinds as a fixed set of constants.
 */
package com.app.dttireland.data.model

enum class ScenarioType {
	T_JUNCTION,
	PEDESTRIAN_CROSSING,
	STRAIGHT_ROAD,
	SPEED_ZONE,
	ROUNDABOUT,
	NARROW_ROAD,
}
