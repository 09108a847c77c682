#!/usr/bin/env bash
# sources.sh <basedir> <builddir> <excludes>: copies src/main/java and stubs/java to <builddir>/src,
# less the files that pom.xml's src.excludes names (find -path patterns), for both compilers.
set -euo pipefail -f
base=$1; out=$2; excludes=$3
dst=$out/src
rm -rf "$dst"; mkdir -p "$dst"
cp -a "$base/src/main/java/." "$dst/"
[ -d "$base/stubs/java" ] && cp -a "$base/stubs/java/." "$dst/"
for p in $excludes; do
  find "$dst" -path "$dst/$p" -type f -delete
done
echo "sources: $(find "$dst" -name '*.java' -o -name '*.kt' | wc -l) files"
