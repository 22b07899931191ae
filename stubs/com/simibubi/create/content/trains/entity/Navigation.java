// Stand-in of Create's train Navigation.
package com.simibubi.create.content.trains.entity;

public class Navigation {
}
