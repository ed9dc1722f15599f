#!/bin/sh
# Starts the program that `mvn package` lays out in brilato.product/target/app, its working folder
# (cm/ and resources/r/ are read from there). JRI needs R_HOME and libjri on the library path.
cd "$(dirname "$0")/brilato.product/target/app" || exit 1
export R_HOME=/usr/lib/R
exec java -Djava.library.path=/usr/lib/R/site-library/rJava/jri -jar plugins/org.eclipse.equinox.launcher.jar "$@"
