# Draws the experts' preferences and the collective one as labelled points in two dimensions.
# GenerateVisualization sets, before sourcing this script:
#   labelsFile: one label per line (1..n for the experts, P for the collective preference)
#   dataFile:   one line per label, the off-diagonal values of its preference relation
#   outputFile: the PNG to write
labels <- readLines(labelsFile)
data <- as.matrix(read.table(dataFile))
# Classical multidimensional scaling of the distances; when the points span less than two
# dimensions (for example all equal) the missing coordinates are 0.
points <- cbind(cmdscale(dist(data), k = 2), 0, 0)[, 1:2, drop = FALSE]
png(outputFile, width = 340, height = 260)
par(mar = c(2, 2, 1, 1))
plot(points, pch = 19, col = ifelse(labels == "P", "darkred", "black"), xlab = "", ylab = "",
	xlim = range(points[, 1]) + c(-0.1, 0.1), ylim = range(points[, 2]) + c(-0.1, 0.1))
text(points, labels = labels, pos = 3)
invisible(dev.off())
