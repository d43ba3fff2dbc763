#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to target/aar-files into target/aar/NAME,
# and its classes.jar (and libs/*.jar) into target/classes.
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$file")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
    done
  fi
done
