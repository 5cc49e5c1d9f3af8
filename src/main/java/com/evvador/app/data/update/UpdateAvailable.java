/*
 * Result carrying the manifest of an available update, with equality, hashing and text all taken
 * from that manifest.
 */
package com.evvador.app.data.update;

import java.util.Objects;

public final class UpdateAvailable extends UpdateResult {

  public final UpdateManifest manifest;

  public UpdateAvailable(UpdateManifest manifest) {
    this.manifest = manifest;
  }

  /**
   * Equality follows the manifest, compared through Objects.equals.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UpdateAvailable)) return false;

    UpdateAvailable other = (UpdateAvailable) o;
    if (Objects.equals(this.manifest, other.manifest)) return true;
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash comes from the manifest, as equals does, so two results with equal manifests share
    // a hash code.
    return this.manifest.hashCode();
  }

  @Override
  public final String toString() {
    return "UpdateAvailable(manifest=" + this.manifest + ")";
  }
}
