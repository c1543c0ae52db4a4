package com.velmevan.easy.joine.lib;

/**
 * State holder of one smart-config run. The config screens make a new one whenever they
 * (re)initialise; the run's state itself is kept by the screens.
 */
public class ConfigStatus {
}
