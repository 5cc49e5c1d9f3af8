/*
 * Gives every Source2 implementation Config.DEFAULT as its default configuration.
 */
package config;

import source.Source2;

public interface Configurable extends Source2 {
  default Config defaultConfig() {
    return Config.DEFAULT;
  }
}
