-- Database update 5.3.1: adds the view "Ilavenil Collection" (viewID 5) to the "other" list.
-- One statement a line; lines starting with "--" are comments.
-- releasedate: 2026-12-01
INSERT INTO ddindexscrollot (SeqNo, viewID, viewNameT) VALUES (3, '5', 'Ilavenil Collection இளவேனில் தொகுப்பு')
INSERT INTO ddindexmaster (viewID, LineID, ParentID, ChildID, Level, HeaderRef, DataDisplay) VALUES ('5', 1, '0', 'Z', '1', 'T', 'Title of Ilavenil Collection இளவேனில் தலைப்பு')
INSERT INTO ddindexmaster (viewID, LineID, ParentID, ChildID, Level, HeaderRef, DataDisplay) VALUES ('5', 2, 'Z', 'Z1', '2', 'P', '1-2')
